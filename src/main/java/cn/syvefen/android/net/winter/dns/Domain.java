package cn.syvefen.android.net.winter.dns;

/**
 * One entry of the winterfell getIpByDomain answer (domain -> its entries). WFSDK only sends the
 * query and reads no field of the answer, so no field is declared: Gson skips what it does not map.
 */
public class Domain {
}
