/*
 * Composite message holding other messages keyed by their identifiers. encode writes the base
 * fields, the entry count, then each entry's key, class name and own encoding; decode reads that
 * layout back, creating each inner message through MessageFactory from its class name. clone
 * deep-copies by cloning every held message.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class MsgContainer extends Message implements Cloneable {
	private Hashtable fields;

	public MsgContainer() {
		super();
		fields = new Hashtable();
	}

	private MsgContainer(MsgContainer _item) {
		super(_item);
		fields = new Hashtable();

		Enumeration itemEnum = _item.getEnumerator();
		Enumeration itemKeys = _item.getKeys();
		while (itemEnum.hasMoreElements() && itemKeys.hasMoreElements()) {
			Message msg = (Message) itemEnum.nextElement();
			Integer key = (Integer) itemKeys.nextElement();
			fields.put(key, msg.clone());
		}
	}

	public void add(Message _msg) {
		// A message whose identifier is already present replaces the earlier entry.
		fields.put(new Integer(_msg.getIdentifier()), _msg);
	}

	public void remove(Message _msg) {
		// Entries are keyed by the message identifier
		fields.remove(new Integer(_msg.getIdentifier()));
	}

	public Message getComposite() {
		return (this);
	}

	public Enumeration getEnumerator() {
		return (fields.elements());
	}

	public Enumeration getKeys() {
		return (fields.keys());
	}

	public void encode(DataOutputStream _dos) throws java.io.IOException {
		super.encode(_dos);
		_dos.writeInt(fields.size());
		Enumeration itemEnum = getEnumerator();
		Enumeration itemKeys = getKeys();
		// Keys and values come from two separate enumerations paired by position, so the table
		// must not change while they are walked.
		while (itemEnum.hasMoreElements() && itemKeys.hasMoreElements()) {
			_dos.writeInt(((Integer) itemKeys.nextElement()).intValue());
			Message msg = (Message) itemEnum.nextElement();
			// These classes declare no package, so the class name written matches the
			// MessageFactory registry keys.
			_dos.writeUTF(msg.getClass().getName());
			msg.encode(_dos);
		}
	}

	public Message decode(DataInputStream _dis) throws IOException, ClassNotFoundException, UnknownMessageException {
		super.decode(_dis);
		int size = _dis.readInt();

		for (int i = 0; i < size; i++) {
			Integer key = new Integer(_dis.readInt());
			Message msg = MessageFactory.instance().createMessage(_dis);
			// An empty class name yields null, so that entry is not stored, though it still counts
			// toward size.
			if (null != msg) {
				fields.put(key, msg.decode(_dis));
			}
		}

		return (this);
	}

	public Object clone() {
		return (new MsgContainer(this));
	}

}
