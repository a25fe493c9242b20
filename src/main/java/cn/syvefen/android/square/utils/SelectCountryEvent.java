/*
 * An event object that carries one selected number string in a public field.
 */
package cn.syvefen.android.square.utils;

public class SelectCountryEvent {
    public String number;

    public SelectCountryEvent(String number) {
        this.number = number;
    }
}
