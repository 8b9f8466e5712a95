package com.mivaro.proprietary.common.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeModelData implements Serializable {

    private List<HomeModelContents> modelList;

    public List<HomeModelContents> getModelList() {
        return modelList;
    }

    public void setModelList(List<HomeModelContents> modelList) {
        this.modelList = modelList;
    }
}
