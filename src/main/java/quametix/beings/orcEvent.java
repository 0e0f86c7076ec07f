package quametix.beings;

/**
 * An orc event is a mutable pair of a type string and an optional property object. The shorter
 * constructors chain to the two-argument one, which fills in a null property and, with no
 * arguments, the ORC_DEFAULT_EVENT type.
 */
public class orcEvent {
	private String m_typeEvent;
	private Object m_property;
	/**
	 * The type is a plain String, so these constants are compared by content and any other string
	 * can also be set as a type.
	 */
	public static final String ORC_DEFAULT_EVENT = "ORC_DEFAULT_EVENT";
	public static final String ORC_DEFAULT_EVENT_NEXT_POSYTION = "ORC_DEFAULT_EVENT_NEXT_POSYTION";
	public static final String ORC_EAT_IN_CURRET_POSITION = "ORC_EAT_IN_CURRET_POSITION";
	public static final String ORC_BORN_IN_CURRET_POSITION = "ORC_BORN_IN_CURRET_POSITION";
	public static final String ORC_EAT_IN_NEXT_POSITION = "ORC_EAT_IN_NEXT_POSITION";
	public static final String ORC_MOVE_IN_NEXT_POSITION = "ORC_MOVE_IN_NEXT_POSITION";
	public static final String ORC_ATTACK_IN_NEXT_POSITION = "ORC_ATTACK_IN_NEXT_POSITION";
	public static final String ORC_NON_ATTACK_IN_NEXT_POSITION = "ORC_NON_ATTACK_IN_NEXT_POSITION";
	public static final String ORC_ATTACK_ME_IN_CURRENT_POSITION = "ORC_ATTACK_ME_IN_CURRENT_POSITION";
	public static final String ORC_GO_FROM_CURRET_POSITION = "ORC_GO_FROM_CURRET_POSITION";
	public static final String ORC_IS_SOURSE = "ORC_IS_SOURSE";
	public static final String ORC_ATTACK_IN_CURRET_POSITION = "ORC_ATTACK_IN_CURRET_POSITION";

	public orcEvent(String m_typeEvent, Object m_property){
		this.m_typeEvent = m_typeEvent;
		this.m_property = m_property;
	}

	public orcEvent(String m_event){
		// The property stays null until setProperty is called.
		this(m_event, null);
	}

	public orcEvent(){
		this(ORC_DEFAULT_EVENT,null);
	}

    public Object getProperty() {
        return m_property;
    }

    public void setProperty(Object m_property) {
        this.m_property = m_property;
    }

    public String getTypeEvent() {
        return m_typeEvent;
    }

    public void setTypeEvent(String m_typeEvent) {
        this.m_typeEvent = m_typeEvent;
    }
}
