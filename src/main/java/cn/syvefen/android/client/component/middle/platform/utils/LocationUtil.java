/*
 * Geometry helpers for longitude/latitude points: the bearing and great-circle distance between
 * two points, the screen point at a given angle on a circle, and a lookup from index to Chinese
 * zodiac sign name. The methods are independent of each other, and rad converts degrees to radians
 * for the first two.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.PointF;

public class LocationUtil {


    /**
     * Equatorial radius in metres, so getDistance returns metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;    //地球半径

    // 从起点到终点的方位角（度，0~360）
    public static double getAngle(double fromLon, double fromLat, double toLon, double toLat) {
        double radFromLat = rad(fromLat);
        double radToLat = rad(toLat);
        double dLon = rad(toLon) - rad(fromLon);
        double dRotateAngle = Math.atan2(Math.sin(dLon) * Math.cos(radToLat),
                Math.cos(radFromLat) * Math.sin(radToLat) - Math.sin(radFromLat) * Math.cos(radToLat) * Math.cos(dLon));
        dRotateAngle = dRotateAngle * 180 / Math.PI;

        // atan2 gives -180 to 180 degrees, and adding 360 to negative values maps the result to 0
        // up to 360 clockwise from north. For example, due west gives -90 and returns 270.
        if(dRotateAngle>=0){
            return dRotateAngle;
        }else{
            return dRotateAngle+360;
        }

    }



    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {

        //距离计算公式（Haversine）
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000;
        // Anything farther than 1000 km is reported as exactly 1,000,000 m.
        if (s>1000000) {
            s = 1000000;
        }
        return s;
    }



    // 圆上指定角度（度）处的点
    public static PointF getPosition(double circleX, double circleY, double radius, double angel) {
        PointF result = new PointF();
        double radAngel = angel * Math.PI / 180.0;
        // Angle 0 points up and grows clockwise in screen coordinates, where y grows downward: 0
        // gives (x, y - r) and 90 gives (x + r, y).
        result.x = (float) (circleX + Math.sin(radAngel) * radius);
        result.y = (float) (circleY - radius * Math.cos(radAngel));

        return result;
    }
    /**
     * Index 0 is Aquarius, running through to Capricorn at 11; any other index returns an empty
     * string.
     */
    public static String getConstellation(int position) {
        String value;
        switch (position)
        {
            case 0:
                value = "水瓶座";
                break;
            case 1:
                value = "双鱼座";
                break;
            case 2:
                value = "白羊座";
                break;
            case 3:
                value = "金牛座";
                break;
            case 4:
                value = "双子座";
                break;
            case 5:
                value = "巨蟹座";
                break;
            case 6:
                value = "狮子座";
                break;
            case 7:
                value = "处女座";
                break;
            case 8:
                value = "天秤座";
                break;
            case 9:
                value = "天蝎座";
                break;
            case 10:
                value = "射手座";
                break;
            case 11:
                value = "摩羯座";
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

}
