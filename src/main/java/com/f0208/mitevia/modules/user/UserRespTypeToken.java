/*
 * Gson type token for a BaseResp wrapping a UserResp, giving the full generic type for parsing
 * user replies.
 */
package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.f0208.mitevia.okhttp.entity.UserResp;

class UserRespTypeToken extends com.google.gson.reflect.TypeToken<BaseResp<UserResp>> {
    final UserActivity activity;

    UserRespTypeToken(UserActivity activity) {
        this.activity = activity;
    }
}
