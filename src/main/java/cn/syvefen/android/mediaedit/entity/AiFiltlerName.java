/*
 * String constants that match the model names CameraDataProvider gives its AI filter options.
 */
package cn.syvefen.android.mediaedit.entity;

public @interface AiFiltlerName {
    String NONE = "none";
    String OTHERS = "others";
    String PEOPLE = "people";
    String FOOD = "food";
    String LANDSCAPE = "landscape";
    String PET = "pet";
}
