// Stand-in for a Bytedance game SDK piece (not served by any registry): an age-gate result holding the limit age.
package com.bytedance.ttgame.rocketapi.account;

public class AgeGateResult {
    private final int limitAge;

    public AgeGateResult(int limitAge) {
        this.limitAge = limitAge;
    }

    public int getLimitAge() {
        return limitAge;
    }
}
