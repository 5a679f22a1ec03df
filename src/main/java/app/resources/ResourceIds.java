/*
 * Holds a single compile-time integer resource identifier constant.
 */
package app.resources;

public abstract class ResourceIds {
   public static final int resourceId = 2131361842;
}
