package com.mivaro.proprietary.common.model.invest;

import java.io.Serializable;

public class InvestCbSalesItemDto implements Serializable {

}
