/*
 * Event carrying an integer balance in a public, mutable field.
 */
package cn.syvefen.android.component.home.event;

public class GetBalanceEvent {

    public int balance;

    public GetBalanceEvent(int balance){
        this.balance=balance;
    }
}
