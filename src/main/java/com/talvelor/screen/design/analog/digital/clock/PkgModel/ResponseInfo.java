/*
 * Wraps a Gson-parsed reply that carries ClockPkg entries under "list" and a success flag under
 * "result". Both fields stay null when their keys are absent, since result is a boxed Boolean and
 * list starts as null.
 */
package com.talvelor.screen.design.analog.digital.clock.PkgModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResponseInfo implements Serializable {
    @SerializedName(value = "list")
    private
    List<ClockPkg> list = null;

    @SerializedName(value = "result")
    private
    Boolean result;

    public ResponseInfo() {


    }

    public List<ClockPkg> getList() {
        return list;
    }

    public Boolean getResult() {
        return result;
    }

    public void setList(List<ClockPkg> list) {
        this.list = list;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }


}
