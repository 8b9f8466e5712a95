/*
 * Has the same signatures as IPersonListModel, so an implementation can forward each call
 * directly.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.person;

public interface IPersonListPersonPresenter {
    void queryPersonList(String assistNo);

    void addPerson(String assistNo, String userPhone, String userName, String remark);

    void modifyPerson(String assistNo, String userPhone, String userName, String phone, String remark);

    void removePerson(String assistNo, String userPhone);
}
