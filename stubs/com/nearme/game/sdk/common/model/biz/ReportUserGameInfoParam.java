// Stand-in for the game-center SDK (its sign-in and billing service, not rebuilt): the role data
// that a game reports; only the extra game info is read back.
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

public class ReportUserGameInfoParam {
    private final Map<String, Object> ext;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
                                   String realmName, String chapter, Map<String, Object> ext) {
        this.ext = ext;
    }

    public Map<String, Object> getExt() {
        return ext;
    }
}
