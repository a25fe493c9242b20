/*
 * Loads and changes KTV dress-up mall data through RingHouseApi and publishes each call's outcome
 * on its own StateLiveData, exposed read-only as LiveData of DataState. Each request method
 * subscribes once, and onNext posts success with the response, which may be null. onError posts an
 * error for the list loads but only shows a toast for buying and using. The calls share no state
 * beyond these holders, so they can run in any order, and observers tell buy and use results apart
 * by the extra map posted with them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.app.Application
import androidx.lifecycle.LiveData
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.DataState
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallProduceDataBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.MyDressUpProduceDataBean
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.HttpSubscriber

class DressUpTheMallViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The mutable holders are private so that only this ViewModel's callbacks post to them; each
     * pairs with a read-only getter below.
     */
    private val _tabListResult = StateLiveData<ArrayList<KtvDressUpTheMallTypeBean>?>()
    private val _productListResult = StateLiveData<KtvDressUpTheMallProduceDataBean?>()
    private val _buyProductResult = StateLiveData<RequestResult<Any>?>()
    private val _myProductListResult = StateLiveData<MyDressUpProduceDataBean?>()
    private val _useProductResult = StateLiveData<RoomRandomResultBean?>()
    private val _myUseProductListResult = StateLiveData<MyDressUpProduceDataBean?>()




    val tabListResult: LiveData<DataState<ArrayList<KtvDressUpTheMallTypeBean>?>>
        get() = _tabListResult
    val productListResult: LiveData<DataState<KtvDressUpTheMallProduceDataBean?>>
        get() = _productListResult
    val buyProductResult: LiveData<DataState<RequestResult<Any>?>>
        get() = _buyProductResult
    val myProductListResult: LiveData<DataState<MyDressUpProduceDataBean?>>
        get() = _myProductListResult
    val useProductResult: LiveData<DataState<RoomRandomResultBean?>>
        get() = _useProductResult
    val myUseProductListResult: LiveData<DataState<MyDressUpProduceDataBean?>>
        get() = _myUseProductListResult




    fun getDressUpTheMallTab(){
        // The product-list and buy calls send the same scene id "390".
        RingHouseApi.getKtvDressUpTheMallTabList("390").subscribe(HttpSubscriber.create(object : RingNetCallback<ArrayList<KtvDressUpTheMallTypeBean>>(){

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                _tabListResult.postError(code , msg  )
            }

            override fun onNext(t: ArrayList<KtvDressUpTheMallTypeBean>?) {
                _tabListResult.postSuccess(t)              }
        }))

    }



    /**
     * classId and pageCursor go to the server as given, null included; results for every class and
     * page land on the one productListResult, so observers must match them to the request they
     * made.
     */
    fun getDressUpTheMallProductListByClassId(classId: Long?, pageCursor: String?) {
        RingHouseApi.getDressUpTheMallProductListByClassId("390",  classId, pageCursor, ).subscribe(HttpSubscriber.create(object : RingNetCallback<KtvDressUpTheMallProduceDataBean>(){
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                _productListResult.postError(code , msg  )
            }

            override fun onNext(t: KtvDressUpTheMallProduceDataBean?) {
                _productListResult.postSuccess(t)               }
        }))
    }

    fun buyDressUpProduct(itemIdentity:String?,roomId:String?) {
        // Without both values nothing is sent and no result is posted.
        if( itemIdentity==null || roomId ==null){
            return
        }
        RingHouseApi.buyDressUpProduct( mapOf("sceneId" to "390", "itemIdentity" to itemIdentity, "roomId" to roomId,)    ).subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>(){
            // A failed purchase only shows the server message; buyProductResult receives no error
            // state, so its observers see buy results only on success.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.show(msg)
            }

            override fun onNext(t: RequestResult<Any>?) {
                // The itemIdentity is attached so the observer knows which item was bought, since
                // the posted map is the only place the item is named.
                _buyProductResult.postSuccess(t,  mapOf(  "itemIdentity" to itemIdentity))               }
        }))
    }


    /**
     * Loads the user's owned items for the given type, with a null type passed on as is.
     */
    fun getMyDressUpProductListByClassId(type: Long?) {
        RingHouseApi.getMyDressUpProductListByClassId(  type ).subscribe(HttpSubscriber.create(object : RingNetCallback<MyDressUpProduceDataBean>(){
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                _myProductListResult.postError(code , msg  )
            }

            override fun onNext(t: MyDressUpProduceDataBean?) {
                _myProductListResult.postSuccess(t)               }
        }))
    }

    fun getMyUseDressUp() {
        // Asks for the items in use for 19, 20 and 21, the same three values the pager adapter
        // derives from category codes.
        RingHouseApi.getMyUseDressUp( "19,20,21").subscribe(HttpSubscriber.create(object : RingNetCallback<MyDressUpProduceDataBean>(){
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                _myUseProductListResult.postError(code , msg  )
            }

            override fun onNext(t: MyDressUpProduceDataBean?) {
                _myUseProductListResult.postSuccess(t)               }
        }))
    }

    fun useDressUpProduct(id: String? , targetState:Int,position:Int ) {
        if( id==null  ){
            return
        }
        // A null id returns early with nothing posted; targetState goes to the server unchanged.
        RingHouseApi.useDressUpProduct( mapOf("id" to id, "targetState" to  targetState)    ).subscribe(HttpSubscriber.create(object : RingNetCallback<RoomRandomResultBean>(){
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.show(msg)
            }

            override fun onNext(t: RoomRandomResultBean?) {
                // Echoing id, targetState and position lets the observer locate the list row at
                // position without searching for the item.
                _useProductResult.postSuccess(t,  mapOf(  "id" to id, "targetState" to  targetState , "position" to position))               }
        }))
    }
}
