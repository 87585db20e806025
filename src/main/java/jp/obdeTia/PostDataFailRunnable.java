/*
 * Runnable wrapper that calls FAIL on the given PostDataUtility when run.
 */
package jp.obdeTia;

class PostDataFailRunnable implements Runnable
{
	final Game.PostDataUtility p;

	PostDataFailRunnable(Game.PostDataUtility p)
	{
		this.p = p;
	}


	@Override
	public void run()
	{
		p.FAIL();
	}
}
