import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

/**
 * Base wire format is int id, then UTF node. Subclasses call super.encode/decode first, then
 * append their own fields in matching order.
 */
public class Message implements Cloneable {
	// identity of the message
	protected int id;

	// Node where the message was created/originated
	protected String node;

	protected Message() {
	}

	/**
	 * Constructor sets node information of message.
	 * @param _node  name or address of the originating node
	 */
	protected Message(String _node) {
		super();
		node = _node;
	}

	/**
	 * Constructor sets identifier and node information of message.
	 * @param _id  identifier for this message
	 * @param _node  name or address of the originating node
	 */
	protected Message(int _id, String _node) {
		this(_node);
		id = _id;
	}

	protected Message(Message _item) {
		super();
		id = _item.getIdentifier();
		node = _item.getNode();
	}

	public void encode(DataOutputStream _dos) throws java.io.IOException {
		_dos.writeInt(id);
		// A null node is written as "", so a decoded node is never null.
		_dos.writeUTF(null == node ? "" : node);
	}

	public Message decode(DataInputStream _dis) throws IOException, ClassNotFoundException, UnknownMessageException {
		id = _dis.readInt();
		node = _dis.readUTF();
		return (this);
	}

	/**
	 * Leaf messages reject add and remove. getComposite() returning null is what marks a leaf for
	 * MessageFactory.unpackMessage.
	 */
	public void add(Message _component) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Add operation invalid for this message type.");
	}

	public void remove(Message _component) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Remove operation invalid for this message type.");
	}

	public Message getComposite() {
		return (null);
	}

	public Enumeration getEnumerator() {
		return (null);
	}

	public Enumeration getKeys() {
		return (null);
	}

	/**
	 * Return a "shallow" clone from the original
	 * @return a replica of the message's identifier and node
	 */
	public Object clone() {
		// Every subclass overrides this. Otherwise the factory would hand back a plain Message.
		return (new Message(this));
	}

	public int getIdentifier() {
		return (id);
	}

	public void setIdentifier(int _id) {
		id = _id;
	}

	public String getNode() {
		return (node);
	}

	public void setNode(String _node) {
		node = _node;
	}
}
