/*
 * Refreshes locally stored resource groups from the server. updateResources asks the cdnSource
 * endpoint for each group's version, MD5 and URL. cdnStrategy downloads any group that has no
 * local key or whose version differs, and records the ids that fail. Those ids are sent to
 * serverSource, and the group JSON it returns is stored directly. Every store goes through
 * saveGroupInfoIntoLocal, which updates groupRefMap and queues replaced keys in oldKeys; both are
 * persisted after a valid listing.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import android.text.TextUtils
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.ResHttpUtil
import cn.quarolor.android.lib.dynamic.resources.util.ResJsonUtil
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import cn.quarolor.android.lib.dynamic.resources.util.md5String
import cn.quarolor.android.lib.dynamic.resources.util.realGroupKey
import cn.quarolor.android.lib.dynamic.resources.util.refMap
import cn.quarolor.android.lib.dynamic.resources.util.saveOldKeys
import cn.quarolor.android.lib.dynamic.resources.util.saveRefMap
import com.alibaba.fastjson.JSONObject

class UpdatingBackend : IUpdatingBackend {

    private val mmkv = RingResourcesInitialization.options.mmkv

    /**
     * Filled by cdnStrategy and sent by getBackupInfo as groupIds.
     */
    private val failureGroupIds = mutableListOf<Int>()
    private val groupRefMap = refMap
    /**
     * Keys replaced by newer versions. They are saved by saveOldKeys at the end of
     * updateResources.
     */
    private val oldKeys = cn.quarolor.android.lib.dynamic.resources.util.getOldKeys()

    //first step
    private fun cdnStrategy(info: CdnJsonInfo) {
        // The trailing elvis logs only when data or groupInfos is null, because forEach itself
        // yields Unit.
        info.data?.groupInfos?.forEach {
            try {

                // A present key means a local copy exists, so its version is compared before any
                // download.
                val localGroupKey = groupRefMap[it.groupId]
                localGroupKey?.let { refKey ->
                    val dataVersion = refKey.split("-")[2].toInt()
                    // The local version is the third dash-separated field of the key. A shorter or
                    // non-numeric key throws, and the catch marks the group as failed.
                    if (dataVersion == it.dataVersion) {
                    } else {
                        if (!updateLocalGroup(it)) {
                            failureGroupIds.add(it.groupId)
                        }
                    }
                    // Skips the no-key branch below, whether or not an update ran.
                    return@forEach
                }
                if (!updateLocalGroup(it)) {
                    failureGroupIds.add(it.groupId)
                }
            } catch (e: Exception) {
                failureGroupIds.add(it.groupId)
                LOGGER.e(
                    ResourceException(
                        e.message,
                        e, it.toString()
                    )
                )
            }
        } ?: LOGGER.e(ResourceException("cdn groupInfo is empty"))
    }

    private fun getBackupInfo(): BackupInfo {
        return ResHttpUtil.post(
            RingResourcesInitialization.options.domain + "/api/app/serverSource",
            JSONObject().apply {
                put("appId", 1)
                put("system", 2)
                put("groupIds", failureGroupIds)
                //如果存在用户id，则加上用户id作为参数
                val userId = RingResourcesInitialization.options.userId
                if (userId.isNotEmpty()) {
                    put("userId", userId)
                }
            }.toString()
        )?.let {
            // A null response or an unparsable body gives an empty BackupInfo, whose isValid is
            // false.
            ResJsonUtil.asObj(it, BackupInfo::class.java) ?: BackupInfo()
        } ?: BackupInfo()
    }

    private fun getGroupsJsonInfo(): CdnJsonInfo {

        val jsonString = ResHttpUtil.post(
            RingResourcesInitialization.options.domain + "/api/app/cdnSource",
            org.json.JSONObject().apply {
                put("appId", 1)
                put("system", 2)
                //如果存在用户id，则加上用户id作为参数
                val userId = RingResourcesInitialization.options.userId
                if (userId.isNotEmpty()) {
                    put("userId", userId)
                }
            }.toString()
        )

        LOGGER.i("cdn 接口获取到的数据为" + jsonString)
        // A null response is logged and becomes an empty CdnJsonInfo, so updateResources returns
        // false.
        return jsonString?.let {
            ResJsonUtil.asObj(it, CdnJsonInfo::class.java) ?: CdnJsonInfo()
        } ?: run {
            val e = ResourceException(
                "cdn request is break down", null,
                jsonString ?: "null"
            )
            LOGGER.e(e)
            CdnJsonInfo()
        }
    }

    private fun saveGroupInfoIntoLocal(
        groupId: Int,
        newGroupDataVersion: Int,
        newGroupData: String
    ) {
        val oldGroupRefKey = groupRefMap[groupId]

        // Example: group 5 moving from version 3 to 4 writes the new key, queues the version 3 key
        // in oldKeys and points the map at the new key. With the same version the data is
        // overwritten in place and nothing is queued.
        val newGroupRefKey = realGroupKey(groupId, newGroupDataVersion)
        mmkv.encode(newGroupRefKey, newGroupData)

        if (!TextUtils.isEmpty(oldGroupRefKey) && oldGroupRefKey != newGroupRefKey) {
            //delete old
            oldKeys.add(oldGroupRefKey!!)
        }
        groupRefMap[groupId] = newGroupRefKey
    }

    private fun updateLocalGroup(remoteGroupInfo: CndGroupInfo): Boolean {
        //自动请求,解析cdn下载链接
        val remoteResult = ResHttpUtil.get(remoteGroupInfo.cdnUrl)
        // An empty or missing body fails the group without touching storage.
        if (remoteResult.isNullOrEmpty()) {
            LOGGER.w("返回结果为空")
            LOGGER.e(
                ResourceException(
                    "cdn url下载失败，结果为空" +
                            ",请求的url是--->",
                    null, remoteGroupInfo.cdnUrl
                )
            )
            return false
        }
        //接口得到的md5 同下载下来的 cdn 文件得到的做比较
        if (md5String(remoteResult) != remoteGroupInfo.dataSignature) {
            LOGGER.e(
                ResourceException(
                    "cdn MD5校验失败" +
                            ",请求的url是--->",
                    null, remoteGroupInfo.cdnUrl
                )
            )
            LOGGER.w("md5检验失败")
            return false
        }
        // Reached only when the body is non-empty and its MD5 equals dataSignature.
        saveGroupInfoIntoLocal(remoteGroupInfo.groupId, remoteGroupInfo.dataVersion, remoteResult)
        return true
    }

    override fun updateResources(): Boolean {
        val cdnJsonInfo = getGroupsJsonInfo()
        if (cdnJsonInfo.isValid()) {
            cdnStrategy(cdnJsonInfo)
            //backup group info for failed groups
            if (failureGroupIds.isNotEmpty()) {
                LOGGER.w("cdn group ids error: check $failureGroupIds")
                val backupInfo = getBackupInfo()
                if (backupInfo.isValid()) {
                    // data is a JSON object string keyed by group id. Each value is an object
                    // holding dataVersion.
                    val jsonObj = backupInfo.data as String
                    val dataJson = org.json.JSONObject(jsonObj)
                    val keyIt = dataJson.keys()
                    while (keyIt.hasNext()) {
                        val groupKey = keyIt.next()
                        // A non-numeric key throws here, and this method does not catch it.
                        val groupId = groupKey.toInt()
                        val groupJsonData = dataJson.optJSONObject(groupKey)
                        // optInt gives 0 for a missing dataVersion, so only a missing group object
                        // reaches the null branch.
                        val newGroupDataVersion =
                            groupJsonData?.optInt("dataVersion")
                        if (groupJsonData == null || newGroupDataVersion == null) {
                            LOGGER.e(
                                ResourceException(
                                    "the json data format of groupId $groupId is error",
                                    null,
                                    groupJsonData?.toString() ?: "null"
                                )
                            )
                            continue
                        }
                        saveGroupInfoIntoLocal(
                            groupId,
                            newGroupDataVersion,
                            groupJsonData.toString()
                        )
                    }
                }
            }

            //save ref map to local
            saveRefMap(groupRefMap)
            // Both maps are persisted even when some groups failed. Groups that succeeded keep
            // their new keys.
            saveOldKeys(oldKeys)
            // true means the CDN listing was valid, not that every group was updated.
            return true
        } else {
            LOGGER.e(ResourceException("cdn http connection is break down~"))
            return false
        }
    }

}
