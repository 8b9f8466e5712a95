package com.mivaro.proprietary.common.model.product;

import java.io.Serializable;

public class CategoryItemBean implements Serializable {

}
