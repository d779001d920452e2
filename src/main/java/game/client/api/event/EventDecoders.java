/*
 * Keeps a registry of event decoders keyed by a short command id, along with a display name for
 * each command, and hands a command's payload to the decoder registered for it. Registering with a
 * name fills the decoder map, the name map and a list. decodeEvent looks only at the map and
 * returns null when no decoder is registered for the command.
 */
package game.client.api.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDecoders {
	private List<EventDecoder> evDecoders = new ArrayList<EventDecoder>();
	private final Map<Short, EventDecoder> eventDecoders = new HashMap<Short, EventDecoder>();
	private final Map<Short, String> eventNames = new HashMap<Short, String>();

	public EventDecoders() {}

	public Map<Short, EventDecoder> getEventDecoders() {
		return eventDecoders;
	}

	public void putEventDecoder(String name, short command, EventDecoder eventDecoder) {
		// The duplicate check relies on the previous mapping that put returns. Because eventNames
		// is updated only after the check, the message pairs the new name with the name registered
		// first.
		if (eventDecoders.put(command, eventDecoder) != null) throw new RuntimeException("Duplicate: " + name + "<>"
				+ eventNames.get(command));
		eventNames.put(command, name);
		this.evDecoders.add(eventDecoder);
	}

	public void putEventDecoder(EventDecoder eventDecoder) {
		this.evDecoders.add(eventDecoder);
	}

	public String getEventName(short command) {
		return eventNames.get(command);
	}

	public List<Event> decodeEvent(short command, byte[] data) {
		EventDecoder eventDecoder = eventDecoders.get(command);
		if (eventDecoder != null) return eventDecoder.decodeEvent(command, data);
		return null;
	}
}
