/*
 * Response body of searchForeignPoi: a status code and a list of places, each with name, address,
 * telephone and coordinates.
 */
package cn.syvefen.android.lib.common.location.bean;

import java.io.Serializable;
import java.util.List;

public class BDForeignSearchPoi implements Serializable {
    public List<SearchPoi> results;
    public int status;


    public static class SearchPoi implements Serializable{
        public String name;
        public String address;
        public String telephone;
        public Location location;
    }
}
