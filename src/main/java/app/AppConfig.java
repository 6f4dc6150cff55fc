package app;

import javax.microedition.lcdui.Font;

/**
 * Contains the fonts Objects that are used in the Demo.
 * It contain String Arrays for the Menu and SubMenu Items
 */
public final class AppConfig {
    //appId and clientId
    private static String appId = "YOUR_APP_ID";
    /**
     * Static initializers run in textual order. appId and clientId must stay declared above
     * homeUrl, or the URL would be built from nulls.
     */
    private static String clientId = "YOUR_CLIENT_ID";
    /**
     * This is the URL Address to which the Browser is redirected Request
     */
    public static String homeUrl = "http://www.studio.example/wap/index.aspx?Appid=" + appId + "&Cid=" + clientId;

    /** Small plain font. */
    public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /** Small bold font, used for the soft key label. */
    public static Font smallBoldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /** Medium plain font. */
    public static Font largeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * Medium bold font.
     */
    public static Font largeBoldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /** string array for Menu Items */
    public static final String[] mainMenuItems = {
        "Play",
        "More Apps",
        "About",
        "Help",
        "Exit",
    };
    /** string array for Sub-Menu Items */
    public static final String[] submenuItems = {
        "Resume",
        "New Game",
        "MainMenu",};
    /** string array for Option Menu Items */
    public static final String[] optionItems = {
        "Continue",
        "Reset",
        "Options",
        "Main Menu"
    };
    /** string array for level Menu Items */
    public static final String[] levelItems = {
        "Beginner",
        "Expert",};
    /** string array for grid Menu Items */
    public static final String[] gridItems = {
        "3x3",
        "4x4"
    };
}
