package com.evlero.app.parse;

import com.evlero.app.beans.BaseRespond;

class IntegerRespondToken extends k.a<BaseRespond<Integer>> {
    public IntegerRespondToken() {}
}
