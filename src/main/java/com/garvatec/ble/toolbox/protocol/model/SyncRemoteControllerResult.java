/*
 * Pairs the outcome of a remote controller sync with the controller it concerns. It has no field
 * mappings, and both fields stay null until their setters run.
 */
package com.garvatec.ble.toolbox.protocol.model;

public class SyncRemoteControllerResult {

	private ConfigResult configResult;

	private RemoteController remoteController;

	public ConfigResult getConfigResult() {
		return configResult;
	}

	public RemoteController getRemoteController() {
		return remoteController;
	}

	public void setConfigResult(ConfigResult configResult) {
		this.configResult = configResult;
	}

	public void setRemoteController(RemoteController remoteController) {
		this.remoteController = remoteController;
	}
}
