/*
 * Fixed id that ViewTreeOwners uses as the view tag key when it stores the owner.
 */
package app.savedstate;

public abstract class TagKeyIds {
    public static int tagKey = 2131231097;
}
