/*
 * City entry for a wheel picker, holding a name and a nested list of districts of the same type.
 * Its getters return empty values instead of null, so picker code can read them without null
 * checks.
 */
package cn.syvefen.android.miniprogram.core.bean;

import cn.syvefen.android.miniprogram.core.widget.picker.IWheelEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CityEntity implements IWheelEntity, Serializable {

    private String name;
    /**
     * Can stay null until setDistricts is called.
     */
    private List<CityEntity> districts;


    public CityEntity(String name) {
        this.name = name;
    }

    /**
     * Equality and hashCode look only at the name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance is never equal
        // to a plain CityEntity.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CityEntity that = (CityEntity) o;
        return Objects.equals(name, that.name);
    }

    public List<CityEntity> getDistricts() {
        // When districts is null, a new empty list is returned each time and is not stored, so
        // adding to it leaves the entity unchanged.
        return districts == null ? new ArrayList<>(1) : districts;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public String getWheelText() {
        // Gives the same text as getName: the name, or an empty string when it is null.
        return name == null ? "" : name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    public void setDistricts(List<CityEntity> districts) {
        this.districts = districts;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CityEntity{" +
                ", name='" + name + '\'' +
                ", districts=" + districts +
                '}';
    }
}
