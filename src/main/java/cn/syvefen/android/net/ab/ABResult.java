/*
 * Holds the AB configuration as two maps from name to ABValue; each setter assigns the same map to
 * both fields, so either getter then returns that one instance.
 */
package cn.syvefen.android.net.ab;

import java.io.Serializable;
import java.util.Map;

public class ABResult implements Serializable {


    public Map<String, ABValue> exps;
    public Map<String, ABValue> cnf;

    public Map<String, ABValue> getCnf() {
        return cnf;
    }

    public Map<String, ABValue> getExps() {
        return exps;
    }

    public void setCnf(Map<String, ABValue> cnf) {
        this.cnf = cnf;
        exps = cnf;
    }

    public void setExps(Map<String, ABValue> exps) {
        this.exps = exps;
        cnf = exps;
    }
}
