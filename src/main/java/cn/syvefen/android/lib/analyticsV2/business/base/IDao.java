/*
 * Storage operations a strategy needs for event rows: count, insert, batch delete and bounded
 * ordered load.
 */
package cn.syvefen.android.lib.analyticsV2.business.base;

import java.util.List;

public interface IDao<T extends BaseTable> {

    long count();

    void inserts(T... t);

    void insert(T t);

    void delete(T... t);

    List<T> load(int size);

    List<T> loadAll();
}
