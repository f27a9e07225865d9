// Stand-in for the iFlytek speech SDK's InitListener: the type of the ready callback the create calls take (the app passes none).
package com.iflytek.cloud;

public interface InitListener {
}
