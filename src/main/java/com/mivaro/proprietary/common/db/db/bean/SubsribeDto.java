/*
 * Carries a Long id and two strings, set through the three-argument constructor or through setters
 * after the empty one. The fields are package-private, so classes in this package can also read
 * and write them directly.
 */
package com.mivaro.proprietary.common.db.db.bean;

/**
 * 订阅ID
 */
public class SubsribeDto {

    Long id;
    String currentNo;//订阅id
    String inputNumber;//订阅名字

    public SubsribeDto(Long id, String currentNo, String inputNumber) {
        this.id = id;
        this.currentNo = currentNo;
        this.inputNumber = inputNumber;
    }

    public SubsribeDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCurrentNo() {
        return currentNo;
    }

    public void setCurrentNo(String currentNo) {
        this.currentNo = currentNo;
    }

    public String getInputNumber() {
        return inputNumber;
    }

    public void setInputNumber(String inputNumber) {
        this.inputNumber = inputNumber;
    }


}
