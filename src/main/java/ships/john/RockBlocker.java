package ships.john;

import asteroidsfw.Game;
import asteroidsfw.Vector2d;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;
import asteroidsfw.ai.ShipPerception;

/**
 * Chases another ship, predicting its position a few frames ahead on a wrapping screen.
 */
public class RockBlocker implements ShipMind {
	final boolean debug = true; //Turn on/off Debugging features that slow down runtime of the code.
	ShipControl sc;
	boolean left,right,up,down,shoot,adjust;
	double gv, gh,timeDelta,timeEnd,timeStart,timeFrame;
	final double max_speed = 100;
	final double max_force = 100;
	
	Vector2d _lp = null;
	Vector2d _lv = null;
	Vector2d _ld  = null;
	
	@Override
	public void init(ShipControl s) {
		sc = s;
		// Seeds the last-seen state so that stalk can compare against it on the first call.
		_lp = sc.pos();
		_lv = sc.v();
		_ld = sc.direction();
		if(debug){
			adjust = false;
			gv = Game.vRes();
			gh = Game.hRes();
			timeStart = timeEnd = System.nanoTime()/1000000000.0;
		}
		
	}

	@Override
	public void think(Perceptions ps, double dt) {
		if(debug){
			timeDelta += dt;
			// With debug on, a tick is skipped until the game time accumulated by dt reaches the
			// wall time the previous think took. timeFrame records the time that was batched.
			if((timeStart + timeDelta) < timeEnd){return;}
			timeStart = System.nanoTime()/1000000000.0;
			timeEnd = Double.MAX_VALUE;
			timeFrame = timeDelta;
			timeDelta = 0;
		}
		
		ShipPerception _v = victim(ps.ships());
		if(_v != null){
			stalk(_v); //stalker
		}
		if(debug){
			timeEnd = System.nanoTime()/1000000000.0;
		}
	}
	
	private void stalk(final ShipPerception _v) {
		down = false; up = false;
		right= false; left = false;
		final double amount = 5; //approximation plan in frames
		double factor = 1.0;
		final double __d = _v.direction().cross(_ld);
		final boolean __r = __d > 0;
		final boolean __l = __d < 0;
		// Compares the target's velocity against the velocity stored last tick.
		final boolean  __m = !_lv.equals(_v.v());
		final double __s = _v.shotCoolDown();
		shoot = (__s > 0);
		// factor becomes 0 whenever the target's direction differs from the previous direction,
		// which removes the lead and speed offsets below.
		if(__r){factor = 0;}
		if(__l){factor = 0;}
		Vector2d _sv = sc.v();
		Vector2d _vv = _v.v();
		Vector2d _nv = _vv.$minus(_sv);
		Vector2d _sp = sc.pos();
		Vector2d _vp = relative(_v.pos().$plus(_v.direction().$times(amount)));
		Vector2d _rp = _vp.$minus(_sp);
		double _drp = _rp.sqLength();
		double _dnv = _nv.sqLength();
		Vector2d _sd = sc.direction();
		Vector2d _vd = _v.direction();
		final double _sdv = _vd.cross(_sd);
		boolean _mdir = false;
		boolean __mdir = false;
		// __m already holds this test, so the second check repeats it.
		if(__m && !_lv.equals(_v.v())){
			if(_lv.$minus(_v.v().$plus(_v.direction())).sqLength()> 
			   _lv.$minus(_v.v().$plus(_v.direction().unary_$minus())).sqLength()){
				_mdir = true;
			}else{
				__mdir = true;
			}
		}
		//When the relative distance and velocity are small (less than 2), only match the target's
		//direction and movement; otherwise fall back to the positioning rules below.
		if( _drp < 2 && _dnv < 2){
			(left) = (_sdv > 0);
			(right)  = (_sdv < 0);
			(up) = _mdir;
			(down) = __mdir;
		}else{
			final boolean __xi = _rp.unary_$minus().dot(_vd) >= -2;
			final double _s = _sv.length();
			Vector2d _flp =  relative(_v.pos().$plus(_v.direction().$times(amount * factor)).$plus(_vv).
					$plus(_vd.unary_$minus().$times((max_speed -_s) * factor))).$minus(_sp).$minus(_sv); //forward - left
			Vector2d _frp =  relative(_v.pos().$plus(_v.direction().$times(amount * factor)).$plus(_vv).
					$plus(_vd.$times((max_speed - _s) * factor))).$minus(_sp).$minus(_sv); //forward - right
			final double _slp = _flp.cross(_sd);
			final double _srp = _frp.cross(_sd);
			final double v = _v.v().length();
			final double vt =  v == 0? 0.1 : v; // avoid a zero target speed
			// tt ramps from the target speed up to max_speed as the distance grows, reaching full
			// speed at 150 units, e.g. a distance of 75 and speed 20 give 60.
			final double st = (_rp.length() / 150.0);
			final double tt = Math.min(st == 0?max_speed:(vt + (max_speed - vt) * st), max_speed);
			final double _mv = tt * tt;
			final boolean _fv =  _rp.$plus(_sd).sqLength() > _drp; //System prediction of going in the current forward direction
			final double _sls = _sv.sqLength(); 
			
			if(__xi){
				left = _slp < 0;
				right= _slp > 0;
				if(_fv){
					if(_sls <= _mv){
						up = true;
					}else{down = true;}
				}else{
					if(_sls <= _mv){
						down = true;
					}else{down = true;}
				}
				
			}else{
				left = _srp > 0;
				right = _srp < 0;
				if(_fv){
					if(_sls <= _mv){
						up = true;
					}else{up = true;}
				}else{
					if(_sls <= _mv){
						down = true;
					}else{up = true;}
				}
			}
		}
		// The last-seen state is updated after use, so the next tick compares against this one.
		_lp = _v.pos();
		_lv = _v.v();
		_ld = _v.direction();
		sc.rotateLeft(left);
		sc.rotateRight(right);
		sc.thrustForward(up);
		sc.thrustBackward(down);
		sc.shooting(shoot);
		
	}

	/**
	 * Shifts the point by one screen width or height so it lies within half a screen of the ship,
	 * following wraparound. gh and gv are set only when debug is on.
	 */
	private Vector2d relative(final Vector2d point) {
		final Vector2d _po = (point.$minus(sc.pos()));
		Vector2d _p = point;
		if(_po.x() < -(gh/2)){
			_p = new Vector2d(_p.x() + gh, point.y());
		}else if(_po.x() > (gh/2)){
			_p = new Vector2d(_p.x() - gh, point.y());
		}
		
		if(_po.y() < -(gv/2)){
			_p = new Vector2d(_p.x(), point.y()+ gv);
		}else if(_po.y() > (gv/2)){
			_p = new Vector2d(_p.x(), _p.y() - gv);
		}
		return _p;
	}
	
	private ShipPerception victim(ShipPerception[] ps){
		ShipPerception _v = null;
		for(ShipPerception p : ps){
			if(p != sc){
				// Returns the first other ship that is alive. Otherwise returns the last one still
				// respawning, or null if no other ship exists.
				if(p.respawnIn() <= 0){return p;}
				_v = p;
			}
		}
		return _v;
	}

}
