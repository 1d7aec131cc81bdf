/*
 * Captures BaseRespond<Integer> as a runtime type for Gson parsing.
 */
package com.evlero.app.parse;

import com.evlero.app.beans.BaseRespond;
import com.google.gson.reflect.TypeToken;

class IntegerRespondToken extends TypeToken<BaseRespond<Integer>> {
    public IntegerRespondToken() {}
}
