/*
 * Declares the person-list operations for one needs record, each keyed by assistNo. modifyPerson
 * takes both userPhone and phone.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.person;

public interface IPersonListModel {
    void queryPersonList(String assistNo);

    void addPerson(String assistNo, String userPhone, String userName, String remark);

    void modifyPerson(String assistNo, String userPhone, String userName, String phone, String remark);

    void removePerson(String assistNo, String userPhone);
}
