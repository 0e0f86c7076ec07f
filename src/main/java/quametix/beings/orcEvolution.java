/*
 * Per-orc data carried through BeingParams.parameter: the orc's type string, its child count, a
 * vector, a flag for scaling start parameters and a source store. Orc.init reads the type and the
 * flag when the orc is born.
 */
package quametix.beings;

public class orcEvolution {
    private int m_childrenCount;
    private String m_typeObject;
    private orcVector m_vector;
    /**
     * When true, Orc.init multiplies mass by 1.2 and speed by 0.8.
     */
    private boolean isChangeStartParam;
    /**
     * Each new orcEvolution gets its own empty orcGenoFond unless setGenoFond replaces it.
     */
    private orcGenoFond genoFond = new orcGenoFond();

    /**
     * The defaults are: worker type, no children, and scaling of start parameters turned on.
     */
    public orcEvolution(){
        m_typeObject = orcConstant.ORC_WORKER;
        m_childrenCount = 0;
        m_vector = new orcVector();
        isChangeStartParam = true;
    }

    public int getChildrenCount() {
        return m_childrenCount;
    }

    public void setChildrenCount(int m_childrenCount) {
        this.m_childrenCount = m_childrenCount;
    }

    public String getTypeObject() {
        return m_typeObject;
    }

    public void setTypeObject(String m_typeObject) {
        this.m_typeObject = m_typeObject;
    }

    /**
     * Orc logs this vector's toString when the orc dies.
     */
    public orcVector getVector() {
        return m_vector;
    }

    public void setVector(orcVector m_vector) {
        this.m_vector = m_vector;
    }

    public boolean isChangeStartParam() {
        return isChangeStartParam;
    }

    public void setChangeStartParam(boolean isChangeStartParam) {
        this.isChangeStartParam = isChangeStartParam;
    }

    public orcGenoFond getGenoFond() {
        return genoFond;
    }

    public void setGenoFond(orcGenoFond genoFond) {
        this.genoFond = genoFond;
    }
}
