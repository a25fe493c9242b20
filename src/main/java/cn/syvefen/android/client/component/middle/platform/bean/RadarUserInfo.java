/*
 * Serializable radar circle settings: two long radii and an int array of radii, all named in
 * metres.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class RadarUserInfo implements Serializable {
    public long circleTogetherRadiusMetre;
    public long circleUnitRadiusMetre;
    public int[] circleRadiusMetreList;
}
