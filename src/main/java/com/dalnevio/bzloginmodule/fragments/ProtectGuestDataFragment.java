/*
 * Shows a screen with a single protect button; tapping it swaps this fragment for a
 * LinkAccountFragment of type link inside the parent manager's fragment_container. The button
 * listener is set in onStart, after onCreateView has inflated the layout, so getView() returns the
 * inflated view there.
 */
package com.dalnevio.bzloginmodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalnevio.bzloginmodule.R;

public class ProtectGuestDataFragment extends Fragment {
    public ProtectGuestDataFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; the fragment takes no parameters.
     */
    public static ProtectGuestDataFragment newInstance() {
        ProtectGuestDataFragment fragment = new ProtectGuestDataFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
        Button protectBtn = getView().findViewById(R.id.protect_btn);
        protectBtn.setOnClickListener(v->{
            ShowProtectDataFragment();
        });
    }

    public void ShowProtectDataFragment(){
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        Fragment fragment = LinkAccountFragment.newInstance("link");
        transaction.replace(R.id.fragment_container, fragment);
        // Adding the replace to the back stack lets the back button return to this fragment
        // instead of leaving the screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_protect_guest_data, container, false);
    }
}
