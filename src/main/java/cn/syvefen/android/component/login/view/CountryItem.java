/*
 * Holds one selectable region: its name, area code, and the pinyin, sort key and index letter that
 * drive ordering and section headers.
 */
package cn.syvefen.android.component.login.view;

import cn.syvefen.android.lib.common.utils.PinYinUtils;

public class CountryItem implements Comparable<CountryItem> {

    /**
     * For the fixed entries, the whole pinyin string becomes the header letter, and the sort key
     * "#" orders them ahead of letter keys.
     */
    public CountryItem(String name, String number, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
        this.number = number;
        this.sort = "#";
        this.letter = pinyin;
    }

    /**
     * Uses the derived pinyin as the sort key and its first character as the header letter, so an
     * empty pinyin throws here.
     */
    public CountryItem(String name, String number) {
        this.name = name;
        this.pinyin = PinYinUtils.getPinyin(name);
        this.number = number;
        this.sort = pinyin;
        this.letter = "" + pinyin.charAt(0);
    }

    public String getLetter() {
        return letter;
    }

    String letter;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPinyin() {
        return pinyin;
    }

    String name;
    String number;
    String pinyin;
    String sort;

    /**
     * The setters leave sort and letter unchanged, so ordering and headers keep their constructor
     * values.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public int compareTo(CountryItem another) {

        // Compares the sort keys as plain, case-sensitive Java strings.
        return this.sort.compareTo(another.sort);
    }

}
