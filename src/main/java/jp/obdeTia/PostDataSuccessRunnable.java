/*
 * Runnable wrapper that calls SUCCESS on the given PostDataUtility when run.
 */
package jp.obdeTia;

class PostDataSuccessRunnable implements Runnable
{
	final Game.PostDataUtility p;

	PostDataSuccessRunnable(Game.PostDataUtility p)
	{
		this.p = p;
	}


	@Override
	public void run()
	{
		p.SUCCESS();
	}
}
