/*
 * Interest data arrives as a String and tags as a PersonalTag list. error and errorForInterest are
 * separate failure paths, and both carry a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.PersonalTag;

import java.util.ArrayList;

public interface InterestView{
    void getMyInterestSuccess(String data);
    void getMyInterestError(String msg);
    void getMyTagSuccess(ArrayList<PersonalTag> list);
    void getMyTagError(String msg);
    void success();
    void error(String msg);
    void errorForInterest(String msg);
}
