/*
 * Adapts an RxJava Action0 whose call passes the held key to the service's
 * _lambda$setMotorControllerParameter$35. Because the constructor is private, lambdaFactory$ is
 * the only way to build one, and it returns a new instance each time.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410SetMotorControllerParameterAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410SetMotorControllerParameterAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410SetMotorControllerParameterAction(service, key);
    }

    @Override
    public void call() {
        service._lambda$setMotorControllerParameter$35(key);
    }
}
