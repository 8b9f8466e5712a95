package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class ReviewProductBean implements Serializable {

}
