/*
 * Adapts an RxJava Action0 whose call passes the held key to the service's
 * _lambda$setSpeedParameter$39. The private constructor leaves lambdaFactory$ as the only way to
 * build one, and it returns a new instance each time.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410SetSpeedParameterAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410SetSpeedParameterAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410SetSpeedParameterAction(service, key);
    }

    @Override
    public void call() {
        service._lambda$setSpeedParameter$39(key);
    }
}
