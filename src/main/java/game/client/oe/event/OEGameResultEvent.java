/*
 * Event object that carries the result type of a finished round. The result type is set after
 * construction and stays null until setResultType is called.
 */
package game.client.oe.event;

import game.client.oe.core.constant.OEResultType;

/**
 * @Description:game server sent result
 */

public class OEGameResultEvent extends OEEvent {

	OEResultType resultType;

	public void setResultType(OEResultType resultType) {
		this.resultType = resultType;
	}

	public OEResultType getResultType() {
		return resultType;
	}

	@Override
	public String toString() {

		return "OEGameResultEvent";

	}

}
