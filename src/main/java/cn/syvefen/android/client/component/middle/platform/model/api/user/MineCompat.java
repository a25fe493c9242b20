/*
 * ObjectBox entity that stores a Mine. id is the ObjectBox key, userIdEcpt and isMainUser are
 * indexed for lookups, and the whole Mine is saved as one String column through MineConvert.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import cn.syvefen.android.client.component.middle.platform.model.api.user.convert.MineConvert;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.io.Serializable;

/**
 * 用于兼容旧的Mine和新的Mine
 *
 */
@Entity
public class MineCompat implements Serializable {
    @Id
    public long id;
    @Index
    public String userIdEcpt;
    @Index
    public boolean isMainUser;
    @Convert(converter = MineConvert.class, dbType = String.class)
    public Mine mine;

}
