package com.mivaro.proprietary;

import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import java.io.Serializable;
import java.util.List;

public class ListBean implements Serializable {

    private List<OrderListPageItemDto> orderListPageDTOList;
    private OrderSearchTotalAmountDTOBean orderSearchTotalAmountDTO;

    public List<OrderListPageItemDto> getOrderListPageDTOList() {
        return orderListPageDTOList;
    }

    public void setOrderListPageDTOList(List<OrderListPageItemDto> orderListPageDTOList) {
        this.orderListPageDTOList = orderListPageDTOList;
    }

    public OrderSearchTotalAmountDTOBean getOrderSearchTotalAmountDTO() {
        return orderSearchTotalAmountDTO;
    }

    public void setOrderSearchTotalAmountDTO(OrderSearchTotalAmountDTOBean orderSearchTotalAmountDTO) {
        this.orderSearchTotalAmountDTO = orderSearchTotalAmountDTO;
    }

    public static class OrderSearchTotalAmountDTOBean implements Serializable {

        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
