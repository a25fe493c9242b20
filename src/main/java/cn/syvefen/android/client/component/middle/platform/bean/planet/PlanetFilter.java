/*
 * Serializable filter settings made of an age range held as two ints, a list of constellation
 * codes, and two Gender values.
 */
package cn.syvefen.android.client.component.middle.platform.bean.planet;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanetFilter implements Serializable {
    /**
     * Both age bounds start at 0, and the list and both genders start as null until they are
     * filled in.
     */
    public int maxAge;
    public int minAge;
    public ArrayList<Integer> constellations;
    public Gender gender;
    public Gender anonMatchGender;
}
