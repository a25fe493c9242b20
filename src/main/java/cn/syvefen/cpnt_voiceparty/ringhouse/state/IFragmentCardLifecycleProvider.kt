/*
 * Lets the adapter find a fragment's performer; fragments without one get no card steps.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.state

interface IFragmentCardLifecycleProvider {

    fun getCardLifecyclePerformer(): FragmentCardLifecyclePerformer
}
