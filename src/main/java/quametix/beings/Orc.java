/*
 * Orc is a being that, on each turn, gathers two analyses of its position into a map and hands
 * them to an orcUtil, whose result becomes the turn's Event. Birth and death events move a count
 * of living orcs that every instance shares. Birth also sets mass, speed and type from the
 * BeingParams the orc was born with. The boss handle is static too: the first orc initialised
 * after reinit fills it, and reinit clears both shared fields.
 */
package quametix.beings;

import java.util.HashMap;
import java.util.Map;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.UserGameInfo;

public class Orc implements Being {
	static int currentCount = 0;
	static Object bossHandle = null;
	Integer id;

	private float M;
	private float S;
	private orcEvolution evalutionData = new orcEvolution();
	private float energyEat;
	private orcUtil orcSeeManager = new orcUtil();


	private Event m_event;

	@Override
	public String getName() {
		return "Graph: Orc";
	}

	@Override
	public String getOwnerName() {
		return "Orc";
	}

	@Override
	public BeingParams getParams() {
		// Passes this orc's own evolution data as the parameter; init casts params.parameter back
		// to orcEvolution, so whatever is passed here must be of that type.
		return new BeingParams(orcConstant.ORC_WORKER_MASS, orcConstant.ORC_WORKER_SPEED, evalutionData);
	}

	@Override
	public void reinit(UserGameInfo ugi) {
		currentCount = 0;
		bossHandle = null;
	}

	@Override
	public Event makeTurn(BeingInterface biface) {
		Map parametrs = new HashMap();
		orcObjectBeen objectBeen = new orcObjectBeen(biface,this);

		// The two map keys are the Integer constants 0 and 1 from orcConstant.
		parametrs.put(orcConstant.CURRENT_POSYTION, orcSeeManager.analysCurrentPosytion(objectBeen));
		parametrs.put(orcConstant.NEIGHBOURHOOD_POSYTION, orcSeeManager.analysNeighbourhood(objectBeen));

		return orcSeeManager.analysEvent(parametrs, this, biface);
	}

	private void init(BeingInterface biface, Integer num, BeingParams params) {
		this.id = num;
		this.evalutionData = (orcEvolution) params.parameter;
		if(evalutionData.isChangeStartParam()) {
			// With scaling on, M=12 and S=3 become M=14.4 and S=2.4, and energyEat below becomes
			// 0.6*14.4=8.64.
			M = 1.2f*params.M;
			S = 0.8f*params.S;
		} else {
			M = params.M;
			S = params.S;
		}
		energyEat = 0.6f*M;
		// A worker gets its unscaled speed back, and a soldier does only when scaling left it
		// below 1; both checks read the type before the main check below may change it.
		if (orcConstant.ORC_WORKER.equals(evalutionData.getTypeObject())) {
			S = params.S;
		}
		if (orcConstant.ORC_SOLDER.equals(evalutionData.getTypeObject())) {
			S = S < 1f ? params.S : S;
		}
		// processEvent increments currentCount before calling init, so the orc whose birth brings
		// the count to 1 becomes the main orc.
		if(Orc.currentCount == 1) {
			evalutionData.setTypeObject(orcConstant.ORC_MAIN);
		}
		if(bossHandle == null) {
			bossHandle = biface.getOwner(this, num);
		}
	}

	@Override
	public void processEvent(BeingInterface biface, Event e) {
		switch(e.kind()) {
			case BEING_BORN:
				currentCount++;
				init(biface, biface.getId(this), (BeingParams) e.param());
				break;
			case BEING_DEAD:
				currentCount--;
				biface.log(this, evalutionData.getVector().toString());
				break;
			case BEING_ATTACKED:
				biface.log(this, "attacked by "+e.sender()+" of "+biface.getOwner(this, e.sender())+" damage: "+e.param());
				break;
			case BEING_ENERGY_GIVEN:
				biface.log(this,"got "+e.param()+" energy from "+e.sender());
				break;

		}
	}

	public float getMass(){
		return M;
	}

	public float getSpeed() {
		return S;
	}

	public float getEnergyEat() {
		return energyEat;
	}

	public orcEvolution getEvalutionData() {
		return evalutionData;
	}

	public void setEvalutionData(orcEvolution evalutionData) {
		this.evalutionData = evalutionData;
	}

	public Object getBoss() {
		return bossHandle;
	}

	public Integer getID() {
		return id;
	}

	public int getCurrentCount(){
		return Orc.currentCount;
	}
}
