/*
 * Persists puzzle progress (a flag, puzzle number, level and block) as a record in a record store
 * and reads it back into static fields. The constructor seeds a default record into an empty
 * store. saveSettings overwrites the last record or adds the first one. loadSettings copies stored
 * values into the static fields. Each method opens the store by name and closes it on success.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//=====================
//  SettingsStore class: saves and loads the puzzle progress
//  (progress flag, puzzle number, level and block) in a RecordStore
//=====================


  public final class SettingsStore {
	private RecordStore store;
	/**
	 * The static saved values keep their old contents when a load fails.
	 */
	public static int savedBlock = 0;
	public static int savedLevel = 0;
	public static int savedPuzzle = 0;
	public static boolean hasProgress = false;
	public SettingsStore(MainMenuCanvas mainMenu) {
		try {
			store = RecordStore.openRecordStore("BFunU000", true);
		} catch(Exception exception)
		{
		}
		// An empty store gets the default record (no progress, puzzle 1, level 0, block 0), so
		// later loads find a record.
		if(!hasRecords()) {
			this.saveSettings(false, 1, 0, 0);
		}
		try {
			store.closeRecordStore();
		} catch(Exception exception)
		{
		}
	}
	/**
	 * A RecordStoreException is printed and counted as no records.
	 */
	private boolean hasRecords() {
		try {
			if(store.getNumRecords() > 0) {
				return true;
			}
		} catch(RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		}
		return false;
	}
	public final void saveSettings(boolean progress, int puz, int level, int block) {
        try
	    {
			store = RecordStore.openRecordStore("BFunU000", true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // Record layout is one boolean byte and three 4-byte ints (13 bytes), in the order
            // loadSettings reads them.
            dataOutputStream.writeBoolean(progress);
			dataOutputStream.writeInt(puz);
            dataOutputStream.writeInt(level);
            dataOutputStream.writeInt(block);
            dataOutputStream.flush();
            byte[] settings = byteArrayOutputStream.toByteArray();            
            if(store.getNumRecords() > 0)
		    {
                int recordID = 1;
			    // The loop leaves recordID at the last id the enumeration returns; that record is
			    // overwritten, so repeated saves add no records.
			    RecordEnumeration enumer = store.enumerateRecords(null, null, true);
                while(enumer.hasNextElement()) {
                    recordID = enumer.nextRecordId();
                }
 				store.setRecord(recordID, settings, 0, settings.length);
            }
            else
            	store.addRecord(settings, 0, settings.length);
	      byteArrayOutputStream.reset(); 
          byteArrayOutputStream.close(); 
          dataOutputStream.close(); 
          store.closeRecordStore(); 
	    }
		catch(Exception exception)
	    {
		   System.out.println("Problen in Write Setting DB=" + exception);
	    }
    }
	
//	Loads the stored values and converts them to the appropriate data types
	public final void loadSettings()
    {
		try
        {
			store = RecordStore.openRecordStore("BFunU000", true);
   			// Fixed buffer; each record is copied to its start before being read.
   			byte[] settingData = new byte[1500];
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(settingData);
			DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			for (int recordId = 1; recordId <= store.getNumRecords(); recordId++) 
			{
				store.getRecord(recordId, settingData, 0);
				hasProgress = dataInputStream.readBoolean();
				savedPuzzle = dataInputStream.readInt();
				savedLevel = dataInputStream.readInt();
				savedBlock = dataInputStream.readInt(); 
				// Rewinds the stream to the buffer start, so after the loop the fields hold the
				// highest id's values.
				byteArrayInputStream.reset();
			}			
            byteArrayInputStream.close();
            dataInputStream.close();
		    store.closeRecordStore();
		} 
		catch(Exception exception)
        {
            System.out.println("Problen in Read Setting DB=" + exception);
        }
    }
  }
