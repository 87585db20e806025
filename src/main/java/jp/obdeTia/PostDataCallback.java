/*
 * OkHttp callback that fills the given PostDataUtility and routes it. Transport errors,
 * non-success status, unreadable bodies and exceptions from gotoSUCCESS all end in gotoFAIL, with
 * a description left in data.
 */
package jp.obdeTia;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PostDataCallback implements Callback
{
	final Game.PostDataUtility p;

	PostDataCallback(Game.PostDataUtility p)
	{
		this.p = p;
	}

	@Override
	public void onFailure(Call call, IOException e)
	{
		p.data = e.toString();
		p.gotoFAIL();
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (!response.isSuccessful())
		{
			p.data = response.toString();
			response.close();
			p.gotoFAIL();
		}
		else
		{
			try
			{
				p.byteData = response.body().bytes();
			}
			catch (IOException err)
			{
				p.data = err.toString();
				p.gotoFAIL();
				return;
			}
			// Decoded with the platform default charset, while byteData keeps the raw bytes.
			p.data = new String(p.byteData);
			try
			{
				p.gotoSUCCESS();
			}
			catch(Exception e1)
			{
				System.err.println(p.url + " " + e1);
				p.data = null;
				p.gotoFAIL();
			}
		}
	}

}
