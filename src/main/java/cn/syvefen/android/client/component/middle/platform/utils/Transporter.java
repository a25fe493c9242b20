/*
 * Hands objects from one caller to another by name within the process. putCargo stores a value
 * under a key in one shared static map, and getCargo or getCargoList return it once and remove it.
 * The map is created on the first put, so reads before any put return null.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import java.util.HashMap;
import java.util.List;

public class Transporter {

    /**
     * Shared by all callers and created lazily; entries leave only when a getter takes them.
     */
    private static HashMap<String, Object> sWarehouse;

    /**
     * 放入仓库并赋予要运输的货物一个名字
     *
     * @param cargoName 货物的名字
     * @param cargo     货物
     */
    public static void putCargo(String cargoName, Object cargo) {
        if (sWarehouse == null)
            sWarehouse = new HashMap<>();
        // A later put with the same name replaces the earlier cargo.
        sWarehouse.put(cargoName, cargo);
    }

    /**
     * 依据名字查找仓库中指定类型的货物
     *
     * @param cargoName 货物名字
     * @param mClass    货物类型
     * @param <T>       货物类型
     */
    public static <T> T getCargo(String cargoName, Class<T> mClass) {
        if (sWarehouse == null)
            return null;
        Object obj = sWarehouse.get(cargoName);
        if (obj == null)
            return null;
        Class cClass = obj.getClass();
        // The entry is removed only when the stored object is an instance of mClass or a subclass;
        // on a type mismatch null is returned and the cargo stays for a later call.
        if (mClass.isAssignableFrom(cClass)) {
            sWarehouse.remove(cargoName);// 找到了货就从仓库清掉
            return (T) obj;
        }
        return null;
    }


    public static <T> List<T> getCargoList(String cargoName, Class<T> mClass) {
        if (sWarehouse == null)
            return null;
        Object obj = sWarehouse.get(cargoName);
        if (obj == null)
            return null;
        // Only checks that the value is a List, and the list is returned as it is; a value that is
        // not a list stays in the map.
        if(obj instanceof List){
            sWarehouse.remove(cargoName);// 找到了货就从仓库清掉
            return (List<T>) obj;
        }
        return null;
    }
}
