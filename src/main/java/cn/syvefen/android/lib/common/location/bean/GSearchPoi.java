/*
 * Response body of searchNearbyPoi. Unlike the Baidu beans, status here is a String, and
 * next_page_token holds the token for a following page. Each result nests geometry, made of a
 * center point and a viewport given by its northeast and southwest corners, plus opening hours,
 * types and photos. All coordinates are double lat and lng pairs.
 */
package cn.syvefen.android.lib.common.location.bean;

import java.util.List;

public class GSearchPoi {


    public String status;
    public String next_page_token;
    public List<ResultsBean> results;


    public static class ResultsBean {


        public GeometryBean geometry;
        public String icon;
        public String id;
        public String name;
        public String place_id;
        public String reference;
        public String scope;
        public String vicinity;
        public OpeningHoursBean opening_hours;
        /**
         * Primitive fields stay 0 when they are not filled, so a missing price level or rating
         * reads as zero.
         */
        public int price_level;
        public double rating;
        public List<String> types;
        public List<PhotosBean> photos;


        public static class GeometryBean {

            public LocationBean location;
            public ViewportBean viewport;


            public static class LocationBean {

                public double lat;
                public double lng;

            }

            public static class ViewportBean {

                public NortheastBean northeast;
                public SouthwestBean southwest;


                public static class NortheastBean {

                    public double lat;
                    public double lng;

                }

                public static class SouthwestBean {

                    public double lat;
                    public double lng;

                }
            }
        }

        public static class OpeningHoursBean {

            public boolean open_now;
            /**
             * The element type is left open, so each entry must be cast before use.
             */
            public List<?> weekday_text;

        }

        public static class PhotosBean {

            public int height;
            public String photo_reference;
            public int width;
            public List<String> html_attributions;

        }


    }



}
