/*
 * String ids: the first fifteen are fixed literal values and the rest are read from app.start.R.
 * None of the fields are final, so any code can reassign an id, and none can serve as a switch
 * case label.
 */
package app.ids;

import app.start.R;

/**
 * String resource ids read through getString. setBackgroundLevel reads splashText twice: once in a
 * one-element list and once for load.
 */
public abstract class StringIds {
    public static int string1 = 2131558451;

    public static int string2 = 2131558468;

    public static int string3 = 2131558482;

    public static int string4 = 2131558484;

    public static int string5 = 2131558517;

    public static int string6 = 2131558521;

    public static int string7 = 2131558528;

    public static int string8 = 2131558574;

    public static int string9 = 2131558589;

    /**
     * Title of the confirmation dialog that SettingsActivity shows before calling resetStates.
     */
    public static int resetStatesTitle = 2131558594;

    public static int string11 = 2131558606;

    /**
     * Body text of that same confirmation dialog, paired with resetStatesTitle.
     */
    public static int resetStatesMessage = 2131558610;

    public static int string13 = 2131558614;

    public static int string14 = 2131558616;

    public static int splashText = 2131558728;

    /**
     * From here on the ids come from the generated R class, so they follow resource changes at
     * build time.
     */
    public static int rateDialogTitle = R.string.rate_title;

    public static int rateDialogMessage = R.string.rate_message;

    public static int rateDialogAccept = R.string.rate_accept;

    public static int rateDialogCancel = R.string.rate_cancel;

    public static int transitionText = R.string.transition;

    public static int shareChooserTitle = R.string.share_chooser;

    public static int startTitle = R.string.start_title;

    public static int startMessage = R.string.start_message;

    public static int lockedTitle = R.string.locked_title;

    public static int clearMapTitle = R.string.clear_map_title;

    public static int clearMapMessage = R.string.clear_map_message;

    public static int finishedTitle = R.string.finished_title;

    public static int finishedMessage = R.string.finished_message;

    public static int openingToken = R.string.opening_token;
}
